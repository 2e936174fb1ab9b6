// Stand-in for the media SDK's InputArgs type.
package fm.liveswitch;

public abstract class InputArgs extends Extensible {
}
