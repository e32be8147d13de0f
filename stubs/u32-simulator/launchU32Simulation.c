/*
 * Stand-in for launchU32Simulation.exe, the Windows U32 simulator (a host program not rebuilt here).
 * It reads the simulation parameter file the IDE writes (argument 1: <simulationParameters> with one
 * <appli path="folder"> per application and its <codeFile location="file"/> children), loads each code
 * file it names as a shared library, tells what it loaded, then runs until it is stopped (signal or
 * debugger). Built with the host C compiler, with debug information, so that gdb can run it.
 */
#include <dlfcn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

/* Copies the value of attribute name of the tag starting at tag (up to its '>') into value. */
static int attribute(const char *tag, const char *name, char *value, size_t size)
{
	const char *end = strchr(tag, '>');
	char key[64];
	snprintf(key, sizeof key, " %s=\"", name);
	const char *start = strstr(tag, key);
	if (start == NULL || (end != NULL && start > end))
	{
		return 0;
	}
	start += strlen(key);
	const char *stop = strchr(start, '"');
	size_t length = stop == NULL ? 0 : (size_t) (stop - start);
	if (length >= size)
	{
		return 0;
	}
	memcpy(value, start, length);
	value[length] = '\0';
	return 1;
}

int main(int argc, char **argv)
{
	if (argc < 2)
	{
		fprintf(stderr, "launchU32Simulation: no simulation parameter file\n");
		return 1;
	}
	FILE *file = fopen(argv[1], "rb");
	if (file == NULL)
	{
		fprintf(stderr, "launchU32Simulation: cannot read parameter file '%s'\n", argv[1]);
		return 1;
	}
	fseek(file, 0, SEEK_END);
	long size = ftell(file);
	fseek(file, 0, SEEK_SET);
	char *xml = calloc(1, size + 1);
	if (xml == NULL || fread(xml, 1, size, file) != (size_t) size)
	{
		fprintf(stderr, "launchU32Simulation: cannot read parameter file '%s'\n", argv[1]);
		return 1;
	}
	fclose(file);
	printf("launchU32Simulation: parameters %s\n", argv[1]);

	int loaded = 0;
	for (char *appli = strstr(xml, "<appli "); appli != NULL;)
	{
		char *next = strstr(appli + 1, "<appli ");
		char folder[4096] = "", name[256] = "";
		attribute(appli, "path", folder, sizeof folder);
		attribute(appli, "userName", name, sizeof name);
		printf("launchU32Simulation: application %s in %s\n", name, folder);
		for (char *code = strstr(appli, "<codeFile "); code != NULL && (next == NULL || code < next);
				code = strstr(code + 1, "<codeFile "))
		{
			char location[4096], path[8192];
			if (!attribute(code, "location", location, sizeof location))
			{
				continue;
			}
			snprintf(path, sizeof path, "%s/%s", folder, location);
			if (access(path, R_OK) != 0)
			{
				printf("launchU32Simulation: missing code file %s\n", path);
			}
			else if (dlopen(path, RTLD_NOW | RTLD_GLOBAL) == NULL)
			{
				printf("launchU32Simulation: code file %s not loaded: %s\n", path, dlerror());
			}
			else
			{
				printf("launchU32Simulation: code file %s loaded\n", path);
				loaded++;
			}
		}
		appli = next;
	}
	printf("launchU32Simulation: running (%d code files loaded)\n", loaded);
	fflush(stdout);
	free(xml);
	for (;;)
	{
		pause();
	}
	return 0;
}
