#ifndef ##§§PLUGINNAME§§##_MAIN_H
#define ##§§PLUGINNAME§§##_MAIN_H

/* Registers the GMA plugin ##§§PluginName§§##: the main module's registerPlugins() calls it */
int pgRegistry##§§PluginName§§##Pg(void);

#endif
