/*
 * Declares a final activity on the shared report base activity, adding nothing of its own.
 */
package com.bravevel.dd.reports.view.person;

import com.bravevel.dd.reports.base.RpBaseNewActivity;

public final class PersonDetailActivity extends RpBaseNewActivity {
}
