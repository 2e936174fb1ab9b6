// Stand-in for the media SDK's OutputArgs type.
package fm.liveswitch;

public abstract class OutputArgs extends Extensible {
}
