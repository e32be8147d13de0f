/* Main module of a GMA compliant application: the GMA starts it and sends it its messages. */
#include <unicapt.h>
#include "Message.h"

int ApplicationMain(int argc, char *argv[])
{
	return processGmaMessages();
}
