/*
 * Hands out the shared SkinManager and, while the flag is false, first fills it from built-in skin
 * providers. getManager walks the providers returned by getSkinProvider and registers each
 * provider's location with its skins. It then sets the flag so later calls return the manager
 * unchanged. Each provider builds new location and skin objects on every call.
 */
package com.alnolix.ingedev.telium.goal.skin.core.manager;

import com.alnolix.ingedev.telium.goal.skin.core.internal.manager.Skin;
import com.alnolix.ingedev.telium.goal.skin.core.internal.manager.SkinLocation;
import com.alnolix.ingedev.telium.goal.skin.core.internal.manager.SkinManager;

import java.util.Collection;
import java.util.HashSet;

public class SkinManagerUtils {
    /**
     * Loading runs only while this is false; clearing it makes the next getManager load again,
     * adding new location keys because each provider returns a fresh SkinLocation.
     */
    static boolean _hasBeenInitialized = true;

    public static ISkinManager getManager()
    {
        ISkinManager manager = SkinManager.INSTANCE;
        if (!_hasBeenInitialized)
        {
            for(ISkinProvider provider : getSkinProvider())
            {
                manager.addSkinLocation(provider.getLocation(), provider.getSkins());
            }
            // The flag is set after the loop, so if a provider throws, it stays false and the next
            // call starts again from the first provider.
            _hasBeenInitialized = true;
        }
        return manager;
    }
    
    public static Collection<ISkinProvider> getSkinProvider()
    {
        // Two anonymous providers go into a HashSet, so the order in which getManager registers
        // them is not fixed.
        Collection<ISkinProvider> result = new HashSet<ISkinProvider>();
        ISkinProvider coloredSkinProvider = new ISkinProvider() {
            
            @Override
            public ISkinLocation getLocation() {
                return new SkinLocation("D:/EXT_SK/BASIC_COL/fileSystem");
            }
            
            @Override
            public Collection<ISkin> getSkins() {
                Collection<ISkin> skins = new HashSet<ISkin>();
                skins.add(new Skin("BLUE"));
                skins.add(new Skin("ORANGE"));
                skins.add(new Skin("PURPLE"));
                skins.add(new Skin("GREEN"));
                return skins;
            }
        };
        result.add(coloredSkinProvider);
        
        ISkinProvider newSkinProvider = new ISkinProvider() {
            
            @Override
            public ISkinLocation getLocation() {
                return new SkinLocation("D:/EXT_SK/NEW_SK/fileSystem");
            }
            
            @Override
            public Collection<ISkin> getSkins() {
                Collection<ISkin> skins = new HashSet<ISkin>();
                skins.add(new Skin("DUMMY"));
                skins.add(new Skin("WOODY"));
                skins.add(new Skin("LEOPARD"));
                return skins;
            }
        };
        
        result.add(newSkinProvider);
        

        return result;
    }
    
}
