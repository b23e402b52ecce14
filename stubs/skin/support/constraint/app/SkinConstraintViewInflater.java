// Stand-in for Android-skin-support (skin.support:skin-support 4.0.x and its appcompat/design/cardview/constraint-layout modules, not served here): the inflater of skin-aware ConstraintLayouts. Empty: views are inflated as they are.
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
