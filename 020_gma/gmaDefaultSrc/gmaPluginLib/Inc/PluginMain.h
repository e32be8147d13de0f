#ifndef ##§§PLUGINNAME§§##_MAIN_H
#define ##§§PLUGINNAME§§##_MAIN_H

/* Registers the GMA plugin ##§§PluginName§§## */
int ##§§pluginName§§##Register(void);

#endif
