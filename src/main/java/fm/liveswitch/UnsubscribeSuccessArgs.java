/*
 * Reports a successful unsubscribe: the channels, the unbind keys and a forced flag are fixed at
 * construction, while the tag is read from extension data rather than stored in a field.
 */
package fm.liveswitch;

class UnsubscribeSuccessArgs extends SuccessArgs {
    private String[] __channels;

    public String getChannel() {
        return Extensible.sharedGetChannel(this.__channels);
    }

    public String[] getChannels() {
        return Extensible.sharedGetChannels(this.__channels);
    }

    private boolean __forced;

    public boolean getForced() {
        return __forced;
    }

    public String getTag() {
        // A tag that deserializes to null is replaced by StringExtensions.empty, as in the failure
        // variant.
        return (JsonSerializer.deserializeString(super.getExtensionValueJson(Extensible.getTagExtensionName())) != null) ? JsonSerializer.deserializeString(super.getExtensionValueJson(Extensible.getTagExtensionName())) : StringExtensions.empty;
    }

    private String[] __unbindKeys;

    public String getUnbindKey() {
        return Extensible.sharedGetKey(this.__unbindKeys);
    }

    public String[] getUnbindKeys() {
        return Extensible.sharedGetKeys(this.__unbindKeys);
    }

    /**
     * The unbind keys come second and the forced flag last; the failure variant takes the same two
     * arrays with no flag.
     */
    public UnsubscribeSuccessArgs(String[] channels, String[] unbindKeys, boolean forced) {
        __channels = channels;
        __unbindKeys = unbindKeys;
        __forced = forced;
    }
}
