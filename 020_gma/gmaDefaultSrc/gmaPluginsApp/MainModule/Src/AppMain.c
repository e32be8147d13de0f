/* Main module of a GMA plugins application: it registers its plugins to the GMA. */
#include <unicapt.h>

int main(int argc, char *argv[])
{
	return 0;
}
