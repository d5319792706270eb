/*
 * Orientation setting passed from AdManager.create to each AdRequest.
 */
package app.bead;

public enum OrientationMode
{
	Portrait, Landscape, Auto
}
