/*
 * An empty subclass, so every behaviour comes from AbstractRadioModel.
 */
package com.welvetix.abc.model.settings;

import com.welvetix.abc.model.AbstractRadioModel;

public class RandomRadioModel extends AbstractRadioModel {
	
}
