/* Main module of a custom GMA: it registers the GMA plugins of the delivery. */
#include <unicapt.h>
%PLUGIN_INCLUDES%

%ADDITIONAL_DECLARATIONS%

int ApplicationMain(int argc, char *argv[])
{
%PLUGIN_REGISTER_CALLS%
	return 0;
}
