/*
 * Orientation read from configuration, compared between events to detect rotations.
 */
package app.bead;

enum ScreenOrientation
{
	Portrait, Landscape
}
