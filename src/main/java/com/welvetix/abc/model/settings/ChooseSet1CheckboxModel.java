/*
 * An empty subclass, so every behaviour comes from AbstractCheckboxModel.
 */
package com.welvetix.abc.model.settings;

import com.welvetix.abc.model.AbstractCheckboxModel;

public class ChooseSet1CheckboxModel extends AbstractCheckboxModel {
	
}
