// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): the inflater of skin-aware Material views. Empty: views are inflated as they are.
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
