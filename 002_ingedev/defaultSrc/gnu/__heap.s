@ Heap of the module (gnu toolchain).
	.global __heap
	.bss
__heap:
	.space 4
