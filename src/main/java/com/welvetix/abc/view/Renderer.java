/*
 * Contract for screen elements that draw and release their resources.
 */
package com.welvetix.abc.view;

public interface Renderer {
  public void render();
  public void dispose();
}
