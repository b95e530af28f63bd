/*
 * Empty marker interface used as the listener type by controllers that raise no events of their
 * own.
 */
package com.welvetix.abc.controller;

public interface ControllerListener {

}
