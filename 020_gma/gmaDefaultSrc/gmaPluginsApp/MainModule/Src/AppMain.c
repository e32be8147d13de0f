/* Main module of a GMA plugins application: it registers its plugins to the GMA. */
#include <unicapt.h>

/* The new GMA plugin wizard adds the registration call of each plugin here. */
static void registerPlugins(void)
{
}

int ApplicationMain(int argc, char *argv[])
{
	registerPlugins();
	return 0;
}
