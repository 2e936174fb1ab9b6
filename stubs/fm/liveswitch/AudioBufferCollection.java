// Stand-in for the media SDK's AudioBufferCollection type.
package fm.liveswitch;

public class AudioBufferCollection {
}
