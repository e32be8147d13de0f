/* Stand-in custom GMA sources of the GMA delivery stand-in. */
#include "gmaCustom.h"

int gmaCustomStart(void)
{
	return 0;
}
