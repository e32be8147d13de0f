/* Resource identifiers: generated from ingResource.xml by the U32 builder, do not edit. */
#ifndef __RESOURCES_H__
#define __RESOURCES_H__

/* Languages */
%LANGUAGES_DEFINES%

/* Strings */
%STRING_RESOURCES_DEFINES%

/* Menus */
%MENU_RESOURCES_DEFINES%

#endif
