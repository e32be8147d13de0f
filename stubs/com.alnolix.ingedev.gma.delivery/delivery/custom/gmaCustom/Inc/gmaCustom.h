/* Stand-in custom GMA header of the GMA delivery stand-in. */
int gmaCustomStart(void);
