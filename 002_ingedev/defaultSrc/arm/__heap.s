@ Heap of the module (arm toolchain).
	.global __heap
	.bss
__heap:
	.space 4
