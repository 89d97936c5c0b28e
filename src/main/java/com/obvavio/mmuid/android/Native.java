/*
 * Loads the sharedId native library when the class initializes and declares one native call that
 * maps a byte array and offset to bytes.
 */
package com.obvavio.mmuid.android;

import support.LibraryLoader;

import support.ErrorLogger;

public class Native
{
	static
	{
		try
		{
			LibraryLoader.load("sharedId");
		}
		catch (Exception error)
		{
			// A failure to load is only logged, so class initialization still completes.
			ErrorLogger.e(error);
		}
	}

	public static native byte[] doCommand(byte[] preProcess, int offset);
}
