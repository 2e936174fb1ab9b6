/*
 * Carries the input for an unbind request: one or more keys plus optional success and failure
 * callbacks, with the keys stored in a single array that both the single-key and multi-key
 * accessors read and write through Extensible's shared helpers.
 */
package fm.liveswitch;

class UnbindArgs extends InputArgs {
    /**
     * Backing store for both getKey and getKeys; setting either form replaces the whole array.
     */
    String[] __keys;

    public String getKey() {
        return Extensible.sharedGetKey(this.__keys);
    }

    public String[] getKeys() {
        return Extensible.sharedGetKeys(this.__keys);
    }

    private IAction1<UnbindFailureArgs> _onFailure;

    public IAction1<UnbindFailureArgs> getOnFailure() {
        return _onFailure;
    }

    public void setOnFailure(IAction1<UnbindFailureArgs> value) {
        _onFailure = value;
    }

    private IAction1<UnbindSuccessArgs> _onSuccess;

    public IAction1<UnbindSuccessArgs> getOnSuccess() {
        return _onSuccess;
    }

    public void setOnSuccess(IAction1<UnbindSuccessArgs> value) {
        _onSuccess = value;
    }

    public void setKey(String value) {
        this.__keys = Extensible.sharedSetKey(value);
    }

    public void setKeys(String[] value) {
        this.__keys = Extensible.sharedSetKeys(value);
    }

    public UnbindArgs() {
    }

    public UnbindArgs(String key) {
        setKey(key);
    }

    public UnbindArgs(String[] keys) {
        setKeys(keys);
    }
}
