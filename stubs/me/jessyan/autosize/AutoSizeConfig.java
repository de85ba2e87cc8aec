package me.jessyan.autosize;

/**
 * Stand-in for AndroidAutoSize's AutoSizeConfig (the library is not served): the settings that
 * AutoSize.autoConvertDensity applies.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean excludeFontScale;
    private float privateFontScale;
    private boolean vertical = true;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** True: text scales with the density only, not with the user's system font size. */
    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    /** With the font scale excluded, text uses this scale instead; 0 or less means 1. */
    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }

    /** True when the app runs in portrait, so the screen's short side is its width. */
    public AutoSizeConfig setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public float getPrivateFontScale() {
        return privateFontScale;
    }

    public boolean isVertical() {
        return vertical;
    }
}
