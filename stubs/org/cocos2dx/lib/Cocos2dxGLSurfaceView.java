package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's game view: no renderer. A pay result that the Java side
 * hands to the game is logged under the tag "Cocos2dxGLSurfaceView".
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private static Cocos2dxGLSurfaceView view;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		view = this;
	}

	public static Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
		return view;
	}

	public void updatePayResult(boolean success, String message) {
		Log.i("Cocos2dxGLSurfaceView", "updatePayResult " + success + " " + message);
	}
}
