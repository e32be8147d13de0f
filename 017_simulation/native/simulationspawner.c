/*
 * Native part of com.alnolix.ingedev.generic.simulation.SimulationSpawner: finds the id of a running
 * process by its name, on Linux through /proc. The name matches a process whose short name
 * (/proc/<pid>/comm, cut to 15 characters by the kernel) or whose program or first argument (for a
 * script) has that base name.
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *base_name(const char *path)
{
	const char *slash = strrchr(path, '/');
	return slash != NULL ? slash + 1 : path;
}

static int matches(const char *pid, const char *name)
{
	char path[64];
	char buffer[4096];
	size_t n;
	FILE *f;
	int found = 0;

	snprintf(path, sizeof(path), "/proc/%s/comm", pid);
	f = fopen(path, "r");
	if (f != NULL)
	{
		if (fgets(buffer, sizeof(buffer), f) != NULL)
		{
			buffer[strcspn(buffer, "\n")] = '\0';
			found = strncmp(buffer, name, 15) == 0 && (strlen(name) <= 15 || strlen(buffer) == 15);
		}
		fclose(f);
	}
	if (found)
	{
		return 1;
	}
	snprintf(path, sizeof(path), "/proc/%s/cmdline", pid);
	f = fopen(path, "r");
	if (f != NULL)
	{
		n = fread(buffer, 1, sizeof(buffer) - 1, f);
		buffer[n] = '\0';
		fclose(f);
		if (n > 0)
		{
			size_t first = strlen(buffer);
			found = strcmp(base_name(buffer), name) == 0
					|| (first + 1 < n && strcmp(base_name(buffer + first + 1), name) == 0);
		}
	}
	return found;
}

JNIEXPORT jint JNICALL Java_com_alnolix_ingedev_generic_simulation_SimulationSpawner_getInferiorPidByName(JNIEnv *env,
		jobject self, jstring processName)
{
	const char *name;
	DIR *proc;
	struct dirent *entry;
	jint pid = 0;

	if (processName == NULL)
	{
		return 0;
	}
	name = (*env)->GetStringUTFChars(env, processName, NULL);
	proc = opendir("/proc");
	if (proc != NULL)
	{
		while (pid == 0 && (entry = readdir(proc)) != NULL)
		{
			if (isdigit((unsigned char) entry->d_name[0]) && matches(entry->d_name, name))
			{
				pid = (jint) atoi(entry->d_name);
			}
		}
		closedir(proc);
	}
	(*env)->ReleaseStringUTFChars(env, processName, name);
	return pid;
}
