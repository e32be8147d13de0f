/* GMA plugin ##§§PluginName§§## (library ##§§pluginName§§##) */
#include <unicapt.h>
#include "##§§pluginName§§##Main.h"

int ##§§pluginName§§##Register(void)
{
	return 0;
}
