/*
 * Reports a successful unbind with its keys and a forced flag, both fixed by the constructor since
 * neither has a setter.
 */
package fm.liveswitch;

class UnbindSuccessArgs extends SuccessArgs {
    private String[] __keys;

    public String getKey() {
        return Extensible.sharedGetKey(this.__keys);
    }

    public String[] getKeys() {
        return Extensible.sharedGetKeys(this.__keys);
    }

    private boolean __forced;

    public boolean getForced() {
        return __forced;
    }

    public UnbindSuccessArgs(String[] keys, boolean forced) {
        __keys = keys;
        __forced = forced;
    }
}
