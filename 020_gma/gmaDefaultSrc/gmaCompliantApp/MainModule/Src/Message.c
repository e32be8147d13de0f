/* Messages exchanged between the GMA and the application ##§§ProjectName§§## */
#include <unicapt.h>
#include "Message.h"

int processGmaMessages(void)
{
	return 0;
}
