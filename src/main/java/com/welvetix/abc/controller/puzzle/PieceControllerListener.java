/*
 * Notified by PieceController each time a released piece is fixed onto its target.
 */
package com.welvetix.abc.controller.puzzle;

import com.welvetix.abc.controller.ControllerListener;

public interface PieceControllerListener extends ControllerListener {

	public void pieceTargetMatched(PieceController piece);
}
