/*
 * Layout kind used by AdManager.start to choose the AdRequest constructor.
 */
package app.bead;

public enum AdLayout
{
	Banner
}
