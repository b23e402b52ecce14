// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): what a skin loader strategy is (a marker here: no skin is loaded from anywhere).
package skin.support.load;

public interface SkinLoaderStrategy {
}
