// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): the inflater of skin-aware CardViews. Empty: views are inflated as they are.
package skin.support.app;

public class SkinCardViewInflater implements SkinLayoutInflater {
}
