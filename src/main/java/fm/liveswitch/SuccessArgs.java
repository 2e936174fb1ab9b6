package fm.liveswitch;

/**
 * Abstract marker type with no members beyond those of OutputArgs.
 */
abstract class SuccessArgs extends OutputArgs
{
	/** Creates an instance of the SuccessArgs class. */
	protected SuccessArgs()
	{
	}
}
