/*
 * Stand-in for unicapt.h, the API header of the delivered U32 operating system (the real OS delivery is not
 * rebuilt). It declares what the code the IDE generates and its templates use: the jump tables through which
 * the modules of an application call each other's exported functions.
 */
#ifndef UNICAPT_H
#define UNICAPT_H

#include <stddef.h>

#ifdef __cplusplus
extern "C" {
#endif

/* An entry of a module's jump table: an exported function of the module, called through the table. */
typedef int (*amgJmpTablePointer_t)();

/* The process of the running application, whose modules the jump tables are asked for: the stand-in OS runs
   one process. */
static const unsigned int pid __attribute__((unused)) = 1;

/*
 * Sets *jumpTable to the jump table of the module of process processId whose binary name matches
 * binaryNameFilter ('?' matches any character) and returns 0, or returns -1 and leaves *jumpTable as it is
 * when no such module is loaded. The stand-in OS loads no module, so it finds none and the calls through
 * the table are left out, as the generated code has it for a module that is not there.
 */
static inline int amgNewJumpTableGet(unsigned int processId, const char *binaryNameFilter,
		amgJmpTablePointer_t **jumpTable)
{
	(void) processId;
	(void) binaryNameFilter;
	(void) jumpTable;
	return -1;
}

#ifdef __cplusplus
}
#endif

#endif
