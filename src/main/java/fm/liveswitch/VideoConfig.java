/*
 * Holds a video format's width, height and frame rate on top of the clock rate kept by
 * MediaConfig; the setters are private, so the values are fixed by the constructors.
 */
package fm.liveswitch;

public class VideoConfig extends MediaConfig<VideoConfig> {
    private int _frameRate;

    public int getFrameRate() {
        return _frameRate;
    }

    private int _height;

    public int getHeight() {
        return _height;
    }

    private int _width;

    public int getWidth() {
        return _width;
    }

    @Override
    public boolean isEquivalent(VideoConfig config) {
        // Any mismatch found by the base class returns false before width, height and frame rate
        // are compared.
        if (!super.isEquivalent(config)) {
            return false;
        }

        return (getWidth() == config.getWidth() && getHeight() == config.getHeight() && getFrameRate() == config.getFrameRate());
    }

    private void setFrameRate(int value) {
        _frameRate = value;
    }

    private void setHeight(int value) {
        _height = value;
    }

    private void setWidth(int value) {
        _width = value;
    }

    @Override
    public String toString() {
        return StringExtensions.format("Clock Rate: {0}, Width: {1}, Height: {2}, Frame Rate: {3}", new Object[]{IntegerExtensions.toString(super.getClockRate()), IntegerExtensions.toString(getWidth()), IntegerExtensions.toString(getHeight()), IntegerExtensions.toString(getFrameRate())});
    }

    public VideoConfig(int width, int height, int frameRate) {
        // Defaults the clock rate to 90000, so new VideoConfig(640, 480, 30) matches passing 90000
        // as the fourth argument.
        this(width, height, frameRate, 90000);
    }

    public VideoConfig(int width, int height, int frameRate, int clockRate) {
        super(clockRate);
        setWidth(width);
        setHeight(height);
        setFrameRate(frameRate);
    }
}
