// Stand-in for BasePopup 2.x (razerdp.util.animation.AnimationHelper): builds a popup's show or dismiss slide as an android TranslateAnimation.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * toShow and toDismiss both build the same 300 ms self-relative slide from the set translation;
 * with none set, the view does not move.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {

        private TranslationConfig translation;

        public AnimationBuilder withTranslation(TranslationConfig config) {
            this.translation = config;
            return this;
        }

        public Animation toShow() {
            return build();
        }

        public Animation toDismiss() {
            return build();
        }

        private Animation build() {
            TranslationConfig t = translation == null ? new TranslationConfig(0f, 0f, 0f, 0f) : translation;
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, t.fromX,
                    Animation.RELATIVE_TO_SELF, t.toX, Animation.RELATIVE_TO_SELF, t.fromY,
                    Animation.RELATIVE_TO_SELF, t.toY);
            animation.setDuration(300);
            return animation;
        }
    }
}
