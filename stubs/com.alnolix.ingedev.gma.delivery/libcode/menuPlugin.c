/* Stand-in menu plugin of the GMA delivery stand-in: compiled by pom.xml into the library menuPlugin/GNU_ARM/menuPlugin.lib
   of the delivery's menuPlugin_1.90.7z, which custom GMA projects link. */
#include "menuPlugin.h"

int menuPluginRegister(void)
{
	return 0;
}
