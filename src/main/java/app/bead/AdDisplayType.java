/*
 * Selects which show method and buildDialog branch AdManager uses.
 */
package app.bead;

enum AdDisplayType
{
	Exit, Optional, Icon, Icon2, IconText, Banner
}
