/*
 * Reports a failed unbind, handing back the keys it was built with through the shared single-key
 * and multi-key accessors.
 */
package fm.liveswitch;

class UnbindFailureArgs extends FailureArgs {
    private String[] __keys;

    public String getKey() {
        return Extensible.sharedGetKey(this.__keys);
    }

    public String[] getKeys() {
        return Extensible.sharedGetKeys(this.__keys);
    }

    public UnbindFailureArgs(String[] keys) {
        __keys = keys;
    }
}
