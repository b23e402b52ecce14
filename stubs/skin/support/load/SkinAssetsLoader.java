// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): the loader of skins kept in assets. Empty: nothing is loaded.
package skin.support.load;

public class SkinAssetsLoader implements SkinLoaderStrategy {
}
