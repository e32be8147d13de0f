<?xml version="1.0" encoding="UTF-8"?>
<DAL>
  <version DAL_version="1.0" this_version="1.0"/>
  <goal name="%GOAL_NAME_ATTRIBUTE_VALUE%">
    <window>
      <backcolor>0xFFFFFFFF</backcolor>
      <position>
        <x>0</x>
        <y>0</y>
        <unit>perthousand</unit>
      </position>
      <size>
        <width>1000</width>
        <height>1000</height>
        <unit>perthousand</unit>
      </size>
    </window>
  </goal>
</DAL>
