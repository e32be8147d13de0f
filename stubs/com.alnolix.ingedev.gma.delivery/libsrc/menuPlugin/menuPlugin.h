/* Stand-in menu plugin header of the GMA delivery stand-in. */
int menuPluginRegister(void);
