@ Stack protector support for code built with -fstack-protector-all: the guard value and the
@ failure handler (loops forever).
	.data
	.global	__stack_chk_guard
__stack_chk_guard:
	.word	0x000a0dff
	.text
	.global	__stack_chk_fail
__stack_chk_fail:
	b	__stack_chk_fail
