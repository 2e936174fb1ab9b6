/*
 * Reports a failed unsubscribe, carrying the channels and unbind keys given to the constructor and
 * exposing each as one value or as an array through Extensible's shared helpers.
 */
package fm.liveswitch;

class UnsubscribeFailureArgs extends FailureArgs {
    private String[] __channels;

    public String getChannel() {
        return Extensible.sharedGetChannel(this.__channels);
    }

    public String[] getChannels() {
        return Extensible.sharedGetChannels(this.__channels);
    }

    public String getTag() {
        // Reads the tag from the tag extension's JSON, deserializing it twice, and falls back to
        // StringExtensions.empty when it deserializes to null.
        return (JsonSerializer.deserializeString(super.getExtensionValueJson(Extensible.getTagExtensionName())) != null) ? JsonSerializer.deserializeString(super.getExtensionValueJson(Extensible.getTagExtensionName())) : StringExtensions.empty;
    }

    private String[] __unbindKeys;

    public String getUnbindKey() {
        return Extensible.sharedGetKey(this.__unbindKeys);
    }

    public String[] getUnbindKeys() {
        return Extensible.sharedGetKeys(this.__unbindKeys);
    }

    public UnsubscribeFailureArgs(String[] channels, String[] unbindKeys) {
        __channels = channels;
        __unbindKeys = unbindKeys;
    }
}
