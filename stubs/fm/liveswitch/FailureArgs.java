// Stand-in for the media SDK's FailureArgs type.
package fm.liveswitch;

public abstract class FailureArgs extends OutputArgs {
}
