/* GMA plugin ##§§PluginName§§## (library ##§§pluginName§§##) */
#include <unicapt.h>
#include "##§§pluginName§§##Main.h"

int pgRegistry##§§PluginName§§##Pg(void)
{
	return 0;
}
