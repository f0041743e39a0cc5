// Stand-in for BasePopup 2.x (razerdp.util.animation.TranslationConfig): a slide given as fractions of the view's own size, from and to.
package razerdp.util.animation;

public class TranslationConfig {

    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 0f, 1f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 0f, 0f, 1f);

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
