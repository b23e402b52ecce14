// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): what a skin view inflater is (a marker here: views are inflated as they are).
package skin.support.app;

public interface SkinLayoutInflater {
}
