// Stand-in for the media SDK's AudioFormatCollection type.
package fm.liveswitch;

public class AudioFormatCollection {
}
